package app.network;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.text.StringsKt;

import nf.a0_2;

import kotlin.collections.SetsKt;

import qc.k_2;

// Extracts a zip into its own directory and returns the entry named after the archive.
public abstract class ZipExtractor {
    /**
     * Entries whose names match one of these are skipped.
     */
    public static final Set ignoredNames = SetsKt.setOf(new String[]{"__MACOSX", "Ds_Store"});

    /**
     * Extracts next to the archive, or at the archive's own path when it has no parent. It returns
     * the file named by a0_2.X(zipFile) in that directory, and throws ArLoadException if an entry
     * resolves outside it or that file is missing.
     */
    public static File unzip(File zipFile) throws ArLoadException, IOException {
        byte[] buffer = new byte[1024];
        String parent = zipFile.getParent();
        String baseDir = parent == null ? zipFile.getPath() : parent;
        // The canonical form makes the containment checks compare resolved paths, with ".."
        // segments collapsed.
        String canonicalPath = new File(baseDir).getCanonicalPath();
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        File targetFile;
        try {
            for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                String name = nextEntry.getName();
                File file = new File(canonicalPath + "/" + name);
                String entryPath = file.getCanonicalPath();
                
                // entries must stay inside the destination directory
                if (entryPath.equals(canonicalPath) || StringsKt.startsWith(entryPath, canonicalPath + File.separator, false)) {
                    Set ignored = ignoredNames;
                    boolean isIgnored = false;
                    if (!(ignored instanceof Collection) || !ignored.isEmpty()) {
                        Iterator it = ignored.iterator();
                        while (it.hasNext()) {
                            if (StringsKt.contains(name, (String) it.next(), true)) {
                                isIgnored = true;
                                break;
                            }
                        }
                    }
                    if (isIgnored) {
                        continue;
                    }
                    
                    // An existing directory target goes through a0_2.W before mkdirs creates it
                    // again.
                    if (nextEntry.isDirectory()) {
                        if (file.exists()) {
                            a0_2.W(file);
                        }
                        file.mkdirs();
                    } else {
                        String entryParent = file.getParent();
                        if (entryParent != null) {
                            File parentDir = new File(entryParent);
                            if (!parentDir.exists()) {
                                parentDir.mkdirs();
                            }
                        }
                        // This writes the same path as file, so an existing file is overwritten.
                        FileOutputStream fileOutputStream = new FileOutputStream(canonicalPath + "/" + name);
                        try {
                            while (true) {
                                int read = zipInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                        zipInputStream.closeEntry();
                    }
                } else {
                    // One escaping entry aborts the whole extraction. Entries already written stay
                    // on disk.
                    throw new ArLoadException();
                }
            }
            
            targetFile = new File(canonicalPath + "/" + a0_2.X(zipFile));
            String targetPath = targetFile.getCanonicalPath();
            
            // The returned file must also resolve under the destination and exist after
            // extraction.
            if (!StringsKt.startsWith(targetPath, canonicalPath, false) || !targetFile.exists()) {
                throw new ArLoadException();
            }
        } catch (Throwable error) { 
            // The stream is closed on failure too. The original throwable goes to k_2.n and is
            // then rethrown unchanged.
            try {
                throw error;
            } catch (Throwable rethrown) { 
                k_2.n(zipInputStream, error);
                throw rethrown;
            }
        }
        k_2.n(zipInputStream, null);
        return targetFile;
    }
}
