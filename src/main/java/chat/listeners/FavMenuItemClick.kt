package chat.listeners

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import androidx.core.content.FileProvider
import app.chat.util.ChatSupport
import chatui.MenuItemClickListener
import net.quavilin.chat.ui.FavActivity
import net.quavilin.run.R
import permissions.PermissionUtil
import java.io.File

/**
 * FavActivity's attach popup (moved from app.util2.ChatHelper's FavMenuListener role): the gallery picks
 * an image, the camera takes one into the chat cache's tmp/camera.jpg, which the camera result reads.
 */
class FavMenuItemClick(val tag: FavClickListener) : MenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem) {
        val sitActivity: FavActivity = tag.activity
        val item_id = menuItem.itemId
        // Any other menu id falls through both branches and does nothing.
        if (item_id == R.id.action_image) {
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sitActivity.pickImageLauncher.launch("image/*", null)
        } else if (item_id == R.id.action_camera) {
            // The check runs on every tap, so a permission revoked later leads to a new request
            // rather than a camera launch.
            val cameraPermission = PermissionUtil.checkPermission(sitActivity.context, CAMERA)
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Every capture uses the same file name, so a new photo replaces the previous one
                // in tmp.
                val photo = File(ChatSupport.chatCacheDir("tmp/", true), "camera.jpg")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for the app, or getUriForFile throws
                // IllegalArgumentException.
                val imageUri = FileProvider.getUriForFile(
                    sitActivity.context,
                    sitActivity.context.packageName + ".fileprovider",
                    photo
                )
                sitActivity.cameraLauncher.launch(imageUri, null)
            } else {
                // Request code 101 identifies this request in the permission result. After a grant
                // the user must tap the camera item again.
                PermissionUtil.requestPermissions(sitActivity.context, arrayOf(CAMERA), 101)
            }
        }
    }
}
