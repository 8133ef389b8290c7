package pe;

/** The same short name in this package: its members are those of app.editor4.y0_2. */
public abstract class y0_2 extends app.editor4.y0_2 {
}
