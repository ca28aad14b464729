/*
 * Holds one variable of a constraint solver: its type, ordering priority, index, computed value
 * and the rows that refer to it. Rows are added without duplicates and removed in order. Once a
 * value is fixed, updateRows passes the variable to every client row and then forgets them. reset
 * returns an instance to a blank state so it can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean isRestricted;
    public float computedValue;
    public int priority = -1;
    public int index = -1;
    public int type;
    public int usage = 0;
    public boolean isFinal = false;
    public final float[] values = new float[9];
    public final float[] tempValues = new float[9];
    /**
     * Starts with room for 16 rows and doubles when full; only the first clientCount slots hold
     * entries.
     */
    public uo[] clientRows = new uo[16];
    public int clientCount = 0;
    public int rowCount = 0;

    public SolverVariable(int i) {
        this.type = i;
    }

    /**
     * A linear scan by identity drops a row that is already present, so each row appears at most
     * once. For example, adding a 17th row to 16 stored ones copies the array into 32 slots.
     */
    public final void addClientRow(uo row) {
        int i = 0;
        while (true) {
            int i2 = this.clientCount;
            uo[] rows = this.clientRows;
            if (i < i2) {
                if (rows[i] == row) {
                    return;
                } else {
                    i++;
                }
            } else {
                if (i2 >= rows.length) {
                    this.clientRows = (uo[]) Arrays.copyOf(rows, rows.length * 2);
                }
                uo[] rows2 = this.clientRows;
                int i3 = this.clientCount;
                rows2[i3] = row;
                this.clientCount = i3 + 1;
                return;
            }
        }
    }

    /**
     * Finds the first identical row and shifts each later entry left by one, keeping the order. A
     * row that is not present leaves the list unchanged.
     */
    public final void removeClientRow(uo row) {
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.clientRows[i2] == row) {
                while (i2 < i - 1) {
                    uo[] rows = this.clientRows;
                    int i3 = i2 + 1;
                    rows[i2] = rows[i3];
                    i2 = i3;
                }
                this.clientCount--;
                return;
            }
        }
    }

    /**
     * Sets type to 5 and nulls the used client slots so dropped rows are no longer referenced from
     * here.
     */
    public final void reset() {
        this.type = 5;
        this.usage = 0;
        this.priority = -1;
        this.index = -1;
        this.computedValue = 0.0f;
        this.isFinal = false;
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2] = null;
        }
        this.clientCount = 0;
        this.rowCount = 0;
        this.isRestricted = false;
        Arrays.fill(this.tempValues, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // Sorts by ascending priority using subtraction; for example, priority 3 against 7 gives
        // -4.
        return this.priority - ((SolverVariable) obj).priority;
    }

    /**
     * Marks the value as final and sets index to -1, then calls h on each client row with this
     * variable. The loop bound is read beforehand, and the list is emptied only after the loop.
     */
    public final void updateRows(rg2 system, float f) {
        this.computedValue = f;
        this.isFinal = true;
        int i = this.clientCount;
        this.index = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2].h(system, this, false);
        }
        this.clientCount = 0;
    }

    /**
     * Calls i on every client row with the given row, then empties the client list.
     */
    public final void removeAllFrom(rg2 system, uo row) {
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2].i(system, row, false);
        }
        this.clientCount = 0;
    }

    @Override
    public final String toString() {
        // The text form is the priority alone.
        return "" + this.priority;
    }
}
