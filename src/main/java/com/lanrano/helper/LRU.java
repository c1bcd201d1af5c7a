package com.lanrano.helper;

import java.util.LinkedHashMap;
import java.util.Map;

class LRU<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 6649901145135732695L;
	
	private int maxEntries;

	LRU(int maxEntries) {
		this.maxEntries = maxEntries;
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		// Evicts once size goes past maxEntries. With maxEntries 3, the fourth insert drops the
		// eldest and leaves 3.
		return size() > maxEntries;
	}
}
