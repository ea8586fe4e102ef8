/*
 * Compiles the Example.java resource in-process with the JDK compiler, against the test run's
 * class path, into a fresh temporary folder. The test passes only if the compile reports success
 * and the class file appears.
 */
package example;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The library's job: an application compiles against it. The example screen under
 * src/test/resources is compiled against the built classes and the test class path.
 */
public class ExampleCompilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exampleApplicationCompilesAgainstTheLibrary() throws Exception {
        // new File(URI) accepts only file URIs, so the resource must sit unpacked on disk, not
        // inside a jar.
        File source = new File(getClass().getResource("/example/Example.java").toURI());
        File out = tmp.newFolder("classes");
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
        Iterable<? extends JavaFileObject> units = files.getJavaFileObjects(source);
        StringWriter messages = new StringWriter();
        // The --release 8 option compiles against the Java 8 platform API, and -cp passes on the
        // test class path, which holds the library's built classes.
        boolean ok = javac.getTask(messages, files, null,
                Arrays.asList("--release", "8", "-cp", System.getProperty("java.class.path"),
                        "-d", out.getPath()),
                null, units).call();
        // The collected compiler messages become the failure text, so a failed build shows its
        // errors.
        assertTrue(messages.toString(), ok);
        assertTrue(new File(out, "example/Example.class").isFile());
    }
}
