/*
 * Value holding a paging offset, a total count and a page count. The constructor takes them in the
 * order offset, totalCount, count, and equals, hashCode and toString follow that same order.
 */
package app.editor7;

import strings.StringBuilders;

public final class StickerPaginationResult {
    public final int count;
    public final int offset;
    public final int totalCount;

    public StickerPaginationResult(int offset, int totalCount, int count) {
        this.offset = offset;
        this.totalCount = totalCount;
        this.count = count;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StickerPaginationResult)) {
            return false;
        }
        object = (StickerPaginationResult)object;
        if (this.offset != ((StickerPaginationResult)object).offset) {
            return false;
        }
        if (this.totalCount != ((StickerPaginationResult)object).totalCount) {
            return false;
        }
        return this.count == ((StickerPaginationResult)object).count;
    }

    @Override
    public final int hashCode() {
        // With offset 2, totalCount 10 and count 5, the hash is (2*31+10)*31+5 = 2237.
        return (this.offset * 31 + this.totalCount) * 31 + this.count;
    }

    @Override
    public final String toString() {
        // StringBuilders.finish takes count and the closing parenthesis for the end of the text.
        return StringBuilders.finish(new StringBuilder("StickerPaginationResult(offset=").append(this.offset)
                .append(", totalCount=").append(this.totalCount).append(", count="), this.count, ")");
    }
}
