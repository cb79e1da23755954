package app.sync2

import net.quavilin.run.core.db.RunDatabase
import p6.q_2
import z6.a_2

// Runs RunDatabase's statement list, then makes sure the single profile row exists.
class RunDbCreateCallback : q_2() {
    override fun a(db: a_2) {
        for (ddl in RunDatabase.unsyncedIndexSql) db.l(ddl)
        // INSERT OR IGNORE leaves an existing row with id 1 untouched, so repeated runs never
        // duplicate the profile.
        db.l(
                "INSERT OR IGNORE INTO profile " +
                        "(id, name, dateBirthday, sex, rost, ves, vesSuper, fis, " +
                        "jsonFields, idOut, versionOut) " +
                        "VALUES (1, '', '', 0, 0, 0, 0, 0, '{}', 0, 0)",
        )
    }
}
