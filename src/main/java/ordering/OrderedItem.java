package ordering;

/** An item placed by its order number. */
public interface OrderedItem {
    int getOrder();
}
