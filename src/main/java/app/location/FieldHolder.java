package app.location;

final class FieldHolder {
	public final ExtensionLookup holder;

	public int intValue;
	public long longValue;
	public Object objectValue;

	FieldHolder(ExtensionLookup holder) {
		if (holder == null)
			throw new NullPointerException();
		this.holder = holder;
	}
}
