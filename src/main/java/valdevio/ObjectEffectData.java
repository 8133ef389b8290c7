/*
 * A value that pairs an optional ParcelUuid with an effect class and is compared by both fields.
 */
package valdevio;

import android.os.ParcelUuid;

import app.editor4.p0_2;

public final class ObjectEffectData {
    public final Class type;

    public final ParcelUuid uuid;

    public ObjectEffectData(ParcelUuid uuid, Class type) {
        // type must not be null; uuid may be, and hashCode treats a null uuid as 0.
        p0_2.x(type, "type");
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObjectEffectData)) {
            return false;
        }
        ObjectEffectData data = (ObjectEffectData) other;
        if (!p0_2.e(this.uuid, data.uuid)) {
            return false;
        }
        if (!p0_2.e(this.type, data.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ParcelUuid parcelUuid = this.uuid;
        // Computes 31 times the uuid hash plus the type hash, over the same two fields equals
        // compares, so equal values hash alike.
        int hashCode = (parcelUuid == null ? 0 : parcelUuid.hashCode()) * 31;
        return this.type.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "ObjectEffectData(uuid=" + this.uuid + ", type=" + this.type + ")";
    }
}
