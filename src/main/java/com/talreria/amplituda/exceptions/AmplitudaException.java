/*
 * Checked exception carrying an integer code, whose message always ends with a fixed documentation
 * pointer added in the constructor; the no-argument form uses a generic message and code 1.
 */
package com.talreria.amplituda.exceptions;


public class AmplitudaException extends Exception {

    private final static String DOCUMENTATION_PATH = "\nRead Amplituda doc here: "
            + "https://amplituda.example/docs";

    protected final int code;

    public AmplitudaException() {
        this("Something went wrong!", 1);
    }

    public AmplitudaException(
            String msg,
            int code
    ) {
        super(msg + DOCUMENTATION_PATH);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
