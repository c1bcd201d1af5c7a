/* Stand-in for the key-value backup service's API features. */
package client;

import features.ApiFeature;

public final class StoreFeatures {
    public static final ApiFeature KEY_VALUE = new ApiFeature("key_value", 1);
    public static final ApiFeature KEY_VALUE_WRITE = new ApiFeature("key_value_write", 1);
}
