package app.addproperty;

/**
 * One row of the state, city or property type picker: the label shown and the id sent.
 */
public class FilterOption {
    public String label;
    /**
     * The form keeps and sends this id. The label is only displayed.
     */
    public int id;

    public FilterOption(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
