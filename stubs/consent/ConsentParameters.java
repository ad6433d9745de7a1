// Stand-in for the UMP consent request parameters; the stand-in update needs none.
package consent;

public final class ConsentParameters {
}
