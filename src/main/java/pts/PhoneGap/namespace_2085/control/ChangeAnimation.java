package pts.PhoneGap.namespace_2085.control;

/**
 * TheuserView only declares a field of this type.
 */
public class ChangeAnimation {
}
