package sdk.label.protocol;

import android.os.Bundle;

import printer.bluetooth.PrintDataSource;
import sdk.label.protocol.PrintPackage.DataPackage;

/** Print data of a job given as ready printer data. */
public final class DocumentEncoder {
    private final PrintDataSource document;

    public DocumentEncoder(PrintDataSource document, Bundle params) {
        this.document = document;
    }

    /** The job's data cut into chunks; null when it has none. */
    public DataPackage build() {
        DataPackage data = new DataPackage();
        return data.load(document.getPrintData()) ? data : null;
    }
}
