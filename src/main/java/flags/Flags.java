/* Type of an unused field. */
package flags;

public final class Flags {
}
