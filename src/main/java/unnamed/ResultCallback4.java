/*
 * Callback with two invoke overloads, one taking ResultData and the other ErrorData.
 */
package unnamed;

public interface ResultCallback4 {
    void invoke(ResultData result);

    void invoke(ErrorData error);
}
