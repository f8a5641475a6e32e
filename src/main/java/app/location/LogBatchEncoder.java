/*
 * Builds a batch of log entries as a comma-separated list of {"log":"..."} objects, with each
 * entry's bytes turned into a string by Codec. encode turns the list into bytes and resets the
 * batch. Example: the entries a and b become {"log":"a"},{"log":"b"}.
 */
package app.location;

public class LogBatchEncoder extends PayloadStage {
    private boolean firstEntry = true;
    private StringBuilder logBuffer = new StringBuilder();

    @Override
    public void onData(byte[] pBytes) {
        String encodeString = Codec.encodeToString(pBytes);
        if (this.firstEntry) {
            this.firstEntry = false;
        } else {
            this.logBuffer.append(",");
        }
        this.logBuffer.append("{\"log\":\"").append(encodeString).append("\"}");
    }

    @Override
    protected byte[] encode(byte[] pBytes) {
        // Sets buffer so that flushChain hands it to the parent stage. Clearing the builder and
        // the flag makes the next batch start without a leading comma. The pBytes argument is not
        // used.
        this.buffer = Codec.toBytes(this.logBuffer.toString());
        this.firstEntry = true;
        this.logBuffer.delete(0, this.logBuffer.length());
        return this.buffer;
    }

    public LogBatchEncoder(PayloadStage stage) {
        super(stage);
    }
}
