/*
 * Coded error for remote content, built from a code name and a message. Equality and hashing
 * compare both fields, and toString prints Remote(codeName=…, msg=…).
 */
package effects.status;

import java.util.Objects;

/**
 * Ошибка удаленного контента
 *
 * @param codeName внутренний код с описанием
 * @param msg      сообщение ошибки
 */
public final class RemoteError extends CodedError {

    public final String codeName;
    public final String msg;

    public RemoteError(String codeName, String msg) {
        super();
        this.codeName = codeName;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteError)) {
            return false;
        }
        RemoteError remoteError = (RemoteError) other;
        if (!Objects.equals(this.codeName, remoteError.codeName)) {
            return false;
        }
        return Objects.equals(this.msg, remoteError.msg);
    }

    @Override
    public final int hashCode() {
        // A null codeName makes this throw, while a null msg adds 0 to 31 times the code hash.
        int m = this.codeName.hashCode() * 31;
        String str = this.msg;
        return m + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Remote(codeName=" + this.codeName + ", msg=" + this.msg + ")";
    }
}
