// Stand-in for Room's RoomDatabase under the name data.DataSource.
package data

typealias DataSource = androidx.room.RoomDatabase
