package yi;

/** The same Result helpers under this package's name: its members are those of results.ResultUtils. */
public abstract class ResultUtils extends results.ResultUtils {
}
