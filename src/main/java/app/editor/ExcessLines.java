/*
 * Value pairing two line counts, top and bottom, with total fixed at construction as their sum.
 * equals and hashCode use only top and bottom, which stays consistent because total derives from
 * them. For example, (2, 3) has total 5 and hash 2 * 31 + 3 = 65.
 */
package app.editor;

import text.ArgChecks;

public final class ExcessLines {
    public final int bottom;
    public final int top;
    public final int total;

    public ExcessLines(int i, int i2) {
        this.top = i;
        this.bottom = i2;
        this.total = i + i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExcessLines)) {
            return false;
        }
        ExcessLines excessLines = (ExcessLines) obj;
        return this.top == excessLines.top && this.bottom == excessLines.bottom;
    }

    @Override
    public final int hashCode() {
        return (this.top * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExcessLines(top=");
        sb.append(this.top);
        sb.append(", bottom=");
        return ArgChecks.appendTail(sb, this.bottom, ")");
    }
}
