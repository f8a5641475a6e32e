/*
 * Links filters through parent references: limit and enabled settings are forwarded toward the
 * root, the limit is read from it, and acceptance needs every link to pass matchesSelf.
 */
package app.location;

public abstract class ChainedFilter {
    ChainedFilter parent;

    public ChainedFilter(ChainedFilter parent) {
        this.parent = parent;
    }

    public ChainedFilter() {
    }

    public int getLimit() {
        // With no parent this yields Integer.MAX_VALUE; otherwise the parent's limit passes
        // through unchanged, since min with MAX_VALUE never lowers it.
        return Math.min(Integer.MAX_VALUE, this.parent != null ? this.parent.getLimit() : Integer.MAX_VALUE);
    }

    public void setLimit(int limit) {
        if (this.parent != null) {
            this.parent.setLimit(limit);
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.parent != null) {
            this.parent.setEnabled(enabled);
        }
    }

    // Accepted only if the whole parent chain accepts and this link matches too.
    public boolean isAccepted() {
        if (this.parent != null && !this.parent.isAccepted()) {
            return false;
        }
        return matchesSelf();
    }

    protected abstract boolean matchesSelf();
}
