/*
 * A final class that adds nothing to AdLogger and inherits all its behaviour.
 */
package unnamed;

public final class ViewHolderBase extends AdLogger {
}
