// Stand-in for Room's RoomDatabase under the name storage.DataSource.
package storage

typealias DataSource = androidx.room.RoomDatabase
