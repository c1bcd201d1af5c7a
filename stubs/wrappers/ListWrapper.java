/* Stand-in for Play Billing: product details query params. */
package wrappers;

import holders.ListHolder;

import java.util.List;

public final class ListWrapper {
    public final List products;

    public ListWrapper(ListHolder params) {
        products = params.list;
    }
}
