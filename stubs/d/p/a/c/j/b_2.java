/*
 * Stand-in for the playerbase player framework (not served): what stores a play position
 * (save, get, reset).
 */
package d.p.a.c.j;

import com.kk.taurus.playerbase.entity.DataSource;

public interface b_2 {
    int a(DataSource dataSource, int position);

    int c(DataSource dataSource);

    int a(DataSource dataSource);
}
