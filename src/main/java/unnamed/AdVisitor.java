/*
 * Declares a visitor with one Object-returning visit overload per argument type, plus visitFlag,
 * which takes a boolean alongside visit(boolean).
 */
package unnamed;

public interface AdVisitor {
    Object visit(dramerex.d01 value);

    Object visit(dramerex.d6 value);

    Object visit(dramerex.e91 value);

    Object visit(dramerex.ke2 value);

    Object visit(dramerex.qd2 value);

    Object visit(dramerex.rh2 value);

    Object visit(AdElement value);

    Object visit(boolean value);

    Object visitFlag(boolean value);
}
