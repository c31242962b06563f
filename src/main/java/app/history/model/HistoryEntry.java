/*
 * Holds one history record exactly as given to the constructor: a numeric id plus date, time,
 * category, amount and note. All but the id are plain strings with no parsing or checks, and each
 * value is read back through its own getter.
 */
package app.history.model;

public class HistoryEntry {
    private int id;
    private String date;
    private String time;
    private String category;
    private String amount;
    private String note;

    public HistoryEntry(int id, String date, String time, String category, String amount, String note) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.category = category;
        this.amount = amount;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }
}
