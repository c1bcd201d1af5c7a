/* Stand-in for one Play Games call made through a client. */
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.common.api.e_2;

public interface i_2 {
    tasks.Task a(e_2 client) throws Exception;
}
