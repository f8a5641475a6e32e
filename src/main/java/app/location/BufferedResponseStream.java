package app.location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BufferedResponseStream extends PayloadStage {
    ByteArrayOutputStream buffer2;

    public BufferedResponseStream(PayloadStage payloadStage) {
        super(payloadStage);
        this.buffer2 = new ByteArrayOutputStream();
    }

    @Override
    protected byte[] encode(byte[] data) {
        byte[] rval = this.buffer2.toByteArray();

        try {
            this.buffer2.close();
        } catch(IOException e) {
            e.printStackTrace();
        }

        this.buffer2 = new ByteArrayOutputStream();
        return rval;
    }

    @Override
    public void onData(byte[] data) {
        try {
            this.buffer2.write(data);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }
}
