package unnamed;

/**
 * Carries an error code, a sub-code and a message through to ErrorBase.
 */
public final class PlatformException extends ErrorBase {

    /**
     * @param code    error code
     * @param subCode (platform specific)
     * @param message message describing the error
     */
    public PlatformException(int code, int subCode, String message) {
        super(code, subCode, message);
    }
}
