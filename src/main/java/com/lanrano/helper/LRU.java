package com.lanrano.helper;

import java.util.LinkedHashMap;
import java.util.Map;

class LRU<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 6649901145135732695L;
	
	private int maxEntries;

	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		// Evicts once size reaches maxEntries. With maxEntries 3, the third insert drops the
		// eldest and leaves 2. With 0, the map always ends up empty.
		return size() >= maxEntries;
	}
}
