/*
 * Runs one of several background jobs as a Callable, with owner and argument cast according to
 * kind. call sends kind 0 to a batch pass over the argument list, framed by opening and closing
 * calls on the owner's fields. Kinds 1 and 3 go to writeUserMetadata: kind 1 just runs a Runnable,
 * and kind 3 saves the open session's user ID and metadata to files. Every other kind goes to
 * processCachedReports, where kind 2 deletes or sends cached crash reports depending on a Boolean,
 * and any remaining kind hands off to ne.o_2.a.
 */
package app.reports;

import kotlin.Unit;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import d3.a0_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ne.w_2;
import ne.x_2;

import app.editor4.e0_2;
import app.editor4.p0_2;

public final class CachedReportsTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public CachedReportsTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * call reaches this method for kind 2 and for any kind other than 0, 1 and 3.
     */
    public final zc.o_2 processCachedReports() {
        int kind = this.kind;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (kind) {
            case 2:
                // A null argument throws NullPointerException when it is unboxed at the !enabled
                // test.
                Boolean enabled = (Boolean) argument;
                zc.o_2 deleteTask;
                if (!enabled) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    lb.d_2 holder = (lb.d_2) owner;
                    ne.m_2 controller = (ne.m_2) holder.y;
                    // File.listFiles returns null for a missing directory or an I/O error. That
                    // becomes an empty array, so nothing is deleted from this directory, and
                    // File.delete results are ignored.
                    File[] files = controller.g().listFiles(ne.m_2.t);
                    if (files == null) {
                        files = new File[0];
                    }
                    int count = files.length;
                    for (int i = 0; i < count; i++) {
                        files[i].delete();
                    }
                    for (File file : (ArrayList<File>) ((re.c_2) ((ne.m_2) holder.y).n.b).b()) {
                        file.delete();
                    }
                    ((ne.m_2) holder.y).r.b(null);
                    // After both sets of files are deleted and r.b(null) has run, this branch
                    // returns b7.a_2.K(null).
                    deleteTask = b7.a_2.K(null);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean reportsEnabled = enabled;
                    lb.d_2 holder = (lb.d_2) owner;
                    a6.k_2 token = ((ne.m_2) holder.y).b;
                    if (!reportsEnabled) {
                        token.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((zc.h_2) token.h).b(null);
                    // The send path hands a new lb.d_2, holding this task and the executor, to
                    // holder.x.d on that executor, and returns its result.
                    Executor executor = ((ne.m_2) holder.y).e_3.a;
                    deleteTask = ((zc.g_2) holder.x).d(executor, new lb.d_2(this, executor, 21));
                }
                return deleteTask;
            default:
                return ne.o_2.a((ne.o_2) owner, (e0_2) argument);
        }
    }

    public final void writeUserMetadata() {
        int kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            case 1:
                ((Runnable) argument).run();
                return;
            default:

                ne.m_2 controller = (ne.m_2) this.owner;
                String sessionId = controller.f();
                // Without an open session, nothing is written: neither the user ID nor the
                // metadata.
                if (sessionId == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Tried to cache user data while no session was open.", null);
                    }
                } else {
                    hc.b_2 store = controller.n;
                    String userId = (String) ((e.d_2) store.c).x;
                    if (userId == null) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Could not persist user ID; no user ID available", null);
                        }
                    } else {
                        re.c_2 persister = (re.c_2) store.b;
                        File root = persister.b;
                        // The user ID goes to a file named user inside a directory named after the
                        // session. An IOException is only logged as a warning, and the metadata
                        // step still runs.
                        File sessionDir = new File(root, sessionId);
                        try {
                            re.c_2.i(new File(sessionDir, "user"), userId);
                        } catch (IOException e1) {
                            Log.w("FirebaseCrashlytics", "Could not persist user ID for session ".concat(sessionId), e1);
                        }
                    }
                    Object encoding = x_2.b;
                    File dir = controller.g();
                    e.d_2 metadata = (e.d_2) argument;
                    // The session ID and user.meta are joined with no separator, e.g. session abc
                    // gives abcuser.meta, inside controller.g()'s directory.
                    String fileName = sessionId.concat("user.meta");
                    File metaFile = new File(dir, fileName);
                    Writer writer = null;
                    try {
                        // The JSON is built before the file is opened, so a failure in w_2 creates
                        // no file. Any exception is logged as an error and not rethrown.
                        String json = new w_2(metadata).toString();
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(metaFile), x_2.b));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception e2) {
                        Log.e("FirebaseCrashlytics", "Error serializing user metadata.", e2);
                    } finally {
                        // The writer, still null if opening failed, goes to ne.f_2.i together with
                        // the message to use if closing fails.
                        ne.f_2.i(writer, "Failed to close user metadata file.");
                    }
                }
                return;
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        switch (kind) {
            // Order matters here. The opening calls on b run first. The inner finally always hands
            // item back through dao.j. U() runs only if every entity went through. The outer
            // finally always calls j() on b.
            case 0:
                Object wrapper = this.owner;
                a0_2 db = (a0_2) ((v_2) wrapper).b;
                db.a();
                db.a();
                h3.b_2 source = db.f().c0();
                db.e.f(source);
                if (source.R()) {
                    source.Y();
                } else {
                    source.g();
                }
                try {
                    EqualizerBottomSheet dao = (EqualizerBottomSheet) ((v_2) wrapper).c;
                    Iterable entities = (List) this.argument;
                    dao.getClass();
                    p0_2.x(entities, "entities");
                    h3.h_2 item = dao.c();
                    try {
                        // Every entity is bound into the same reused item by dao.n before d0 is
                        // called. An empty list makes no d0 call but still reaches U().
                        for (Object entity : entities) {
                            dao.n(item, entity);
                            item.d0();
                        }
                    } finally {
                        dao.j(item);
                    }
                    ((a0_2) ((v_2) wrapper).b).f().c0().U();
                } finally {
                    ((a0_2) ((v_2) wrapper).b).j();
                }
                return Unit.INSTANCE;
            case 1:
            case 3:
                writeUserMetadata();
                return null;
            default:
                return processCachedReports();
        }
    }
}
