// Stand-in for Room's RoomDatabase under its obfuscated name: the root of the database classes;
// androidx.room.RoomDatabase (the working stand-in) extends it.
package p6

abstract class t_2
