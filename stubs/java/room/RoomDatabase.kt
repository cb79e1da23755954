// Stand-in for Room's RoomDatabase under the name room.RoomDatabase.
package room

abstract class RoomDatabase : androidx.room.RoomDatabase()
