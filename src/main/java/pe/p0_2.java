package pe;

/** The same short name in this package: its members are those of app.editor4.p0_2. */
public abstract class p0_2 extends app.editor4.p0_2 {
}
