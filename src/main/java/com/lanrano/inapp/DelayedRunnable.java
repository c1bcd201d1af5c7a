/*
 * Reports a product query with null products and the query's payload through its play's handler;
 * every kind value, 0 or any other, takes that same path.
 */
package com.lanrano.inapp;

public final class DelayedRunnable implements Runnable {
	
	public final int kind;
	public final Object target;
	
	public DelayedRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
	@Override
	public final void run() {
		switch (kind) {
		case 0: {
			ProductQueryListener query = (ProductQueryListener)target;
			query.play.handler.reportProducts(null, query.payload);
			return;
		}

		default: {
			ProductQueryListener query = (ProductQueryListener)target;
			query.play.handler.reportProducts(null, query.payload);
			return;
		}
		}
	}
}
