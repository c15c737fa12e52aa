// Jetifier without Gradle: rewrites android.support.* -> androidx.* in place, in classes, res/ XML,
// AndroidManifest.xml and proguard files of every AAR/JAR in the given dirs (or given files).
//   java -cp <jetifier-processor 1.0.0-beta10 + its deps> Jetify.java target/aar
// AARs named androidx.* / com.google.android.material.* (copy-dependencies -Dmdep.prependGroupId)
// are skipped like AGP does (androidx.core itself legitimately keeps android.support.v4.* classes);
// libs already using androidx only are skipped by Jetifier itself, so re-runs are no-ops.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;

public class Jetify {
    public static void main(String[] args) throws Exception {
        List<File> files = new ArrayList<>();
        for (String a : args) {
            File f = new File(a).getAbsoluteFile();
            File[] l = f.isDirectory() ? f.listFiles() : new File[] {f};
            // Sorted so the files are processed and reported in the same order on every run.
            Arrays.sort(l);
            for (File x : l) {
                String n = x.getName();
                if (!x.isFile() || !(n.endsWith(".aar") || n.endsWith(".jar"))) continue;
                if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) continue;
                // Throwing here stops the run before any file has been processed or replaced.
                if (n.startsWith("com.android.support."))
                    throw new IllegalStateException(n + ": old support library on the classpath, add an exclusion");
                files.add(x);
            }
        }
        // With nothing to rewrite, the processor is not even built.
        if (files.isEmpty()) return;
        // A LinkedHashSet keeps the sorted order of the files.
        Set<FileMapping> in = new LinkedHashSet<>();
        // Each library is written to a sibling file first, e.g. lib.aar to lib.aar.jetified; the
        // original is replaced only below.
        for (File f : files) in.add(new FileMapping(f, new File(f.getPath() + ".jetified")));
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false,  // reversedMode (true = de-jetify)
                false,  // rewritingSupportLib
                true,   // useFallbackIfTypeIsMissing
                true,   // allowAmbiguousPackages: warn instead of failing on strings like "android.support.v4"
                true,   // stripSignatures
                null,   // dataBindingVersion
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // copyUnmodifiedLibsAlso=false, skipLibsWithAndroidXReferences=true
        Map<File, File> out = p.transform2(in, false, true).getLibrariesMap();
        for (Map.Entry<File, File> e : out.entrySet()) { // input -> written output, or null if unchanged
            if (e.getValue() == null) continue;
            // REPLACE_EXISTING is needed because the original always exists; a library the
            // processor left unchanged keeps its file.
            Files.move(e.getValue().toPath(), e.getKey().toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[jetify] " + e.getKey().getName());
        }
    }
}
