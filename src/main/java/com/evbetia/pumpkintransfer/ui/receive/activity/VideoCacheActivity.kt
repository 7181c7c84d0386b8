/*
 * Lists the videos in the app's external cache "Video" folder in a three-column grid, lets the
 * user pick some or all of them, and copies the picked ones into the public DCIM/Camera folder,
 * registering each with the media store. The names are loaded on an IO coroutine and handed to the
 * adapter on the main thread. The adapter's callback object updates the count label and the start
 * button through the companion's static helpers. Syncing checks write-storage permission, runs the
 * reward step, then copies each file on IO while posting progress to the main thread. A source
 * file is deleted only when its copy succeeded, and the files still left in the cache decide which
 * names stay listed.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.base.BaseActivity
import com.evbetia.pumpkintransfer.base.BaseBindingActivity
import com.evbetia.pumpkintransfer.databinding.ActivityCacheVideoBinding
import com.evbetia.pumpkintransfer.ui.receive.adapter.VideoCacheAdapter
import com.evbetia.pumpkintransfer.utils.MediaScanListener
import com.evbetia.pumpkintransfer.utils.clickWithTrigger
import com.evbetia.pumpkintransfer.widget.dialog.RequestPermissionDialog
import com.evbetia.pumpkintransfer.widget.dialog.SendProgressDialog
import com.belsadex.melonwrapper.wrapper.AdWrapperInit
import com.hjq.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import popup.LoadingHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 视频缓存同步界面
 */
class VideoCacheActivity : BaseBindingActivity<ActivityCacheVideoBinding>(ActivityCacheVideoBinding::inflate) {

	/**
	 * The static forwarders let callers outside the class reach the private selection methods by
	 * passing the activity explicitly.
	 */
	companion object Launcher {
		fun start(context: Context) = context.startActivity(Intent(context, VideoCacheActivity::class.java))

		/** The selection helpers, in the static form CacheTypePermissionCallback calls. */
		@JvmStatic
		fun resetSelectionState(activity: VideoCacheActivity, disableButton: Boolean, count: Int) = activity.resetSelectionState(disableButton, count)
		@JvmStatic
		fun updateSelectionState(activity: VideoCacheActivity, selected: Boolean, count: Int) = activity.updateSelectionState(selected, count)
	}

	private val appName by lazy { getString(R.string.app_name) }

	/**
	 * Starts empty; the loader coroutine at the end of onCreate fills its list, and both the
	 * select-all handler and the sync code rewrite its selectList.
	 */
	private val adapter by lazy {
		VideoCacheAdapter(
			this,
			arrayListOf()
		).apply {
			this.listener = CacheTypePermissionCallback(this@VideoCacheActivity, 5)
		}
	}

	private val drawableActive by lazy {
		resources.getDrawable(R.drawable.ic_select_active, null)
	}

	private val drawableDefault by lazy {
		resources.getDrawable(R.drawable.ic_select_default, null)
	}

	private val progressDialog by lazy { SendProgressDialog(this) }

	/**
	 * Gets its own callback instance, separate from the one the adapter holds.
	 */
	private val requestPermissionDialog by lazy {
		RequestPermissionDialog(this).apply {
			listener = CacheTypePermissionCallback(this@VideoCacheActivity, 5)
		}
	}

	lateinit var notificationDialog: LoadingHelper
	/**
	 * Denominator of the "(selected/total)" label; it is reset after loading and again after every
	 * sync.
	 */
	private var videoCount = 0
	/**
	 * Flipped by the select-all control and forced back to false by resetSelectionState, so a
	 * later tap toggles from a known state.
	 */
	private var allSelected = false
	/**
	 * Set just before the permission dialog is shown and kept public for code outside the class;
	 * both values are also passed to the dialog directly.
	 */
	@JvmField var dialogTitle = ""
	@JvmField var dialogMessage = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// 设置状态栏
		ImmersionBar.with(this)
			.statusBarDarkFont(true)
			.statusBarColor(R.color.white)
			.navigationBarColor(R.color.white)
			.init()
		// 初始化UI状态
		binding.tvStartSend.text = "开始同步(0/$videoCount)"
		val layoutManager = GridLayoutManager(this, 3).apply {
			orientation = GridLayoutManager.VERTICAL
		}
		binding.rvVideo.layoutManager = layoutManager
		binding.rvVideo.adapter = adapter
		notificationDialog = LoadingHelper(this).apply {
			setLayout(R.layout.permission_notification)
			findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.ic_launcher)
		}
		// The start button stays disabled until a selection helper enables it.
		binding.layoutStartSend.isEnabled = false
		// 读取字段以加载广告封装类
		AdWrapperInit.getInstance()
		if (AdWrapperInit.getInstance().rewardEnabled) {
			binding.ivRewardIcon.visibility = View.VISIBLE
		}
		// 返回按钮
		binding.ivBack.clickWithTrigger { finish() }
		// 全选/取消全选
		binding.tvSelectHandle.clickWithTrigger {
			// Selecting all fills selectList with every listed name. With 4 videos the label reads
			// (4/4) and the button is enabled. Deselecting empties selectList, shows (0/4) and
			// disables the button.
			allSelected = !allSelected
			if (allSelected) {
				updateSelectionState(true, videoCount)
				adapter.selectList.clear()
				adapter.selectList.addAll(adapter.list)
				adapter.notifyDataSetChanged()
			} else {
				resetSelectionState(true, 0)
				adapter.selectList.clear()
				adapter.notifyDataSetChanged()
			}
		}
		// 开始同步
		binding.layoutStartSend.clickWithTrigger {
			// Only write-external-storage is checked; without it, the dialog is shown and nothing
			// is copied.
			if (!XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				dialogTitle = "存储权限"
				dialogMessage = "${appName}需要存储权限才能同步视频,请授权开启存储权限"
				requestPermissionDialog.showRequest(
					dialogTitle, dialogMessage, "android.permission.WRITE_EXTERNAL_STORAGE"
				)
			} else {
				BaseActivity.showReward(this) {
					// The copy loop runs off the main thread; every UI change inside it is posted
					// with a nested Main launch, which the loop does not wait for.
					lifecycleScope.launch(Dispatchers.IO) {
						lifecycleScope.launch(Dispatchers.Main) {
							progressDialog.showWithTips(adapter.selectList.size, "正在同步")
						}
						// selectList holds bare file names, so each source path is rebuilt under
						// externalCacheDir/Video.
						adapter.selectList.forEachIndexed { index, fileName ->
							val file = File(externalCacheDir, "Video/$fileName")
							val filePath = file.path
							// Only onFinish sets this, after a complete transfer. It decides both
							// the media-store insert on older systems and whether the cached
							// source is deleted.
							var copied = false
							val onFinish = { copied = true }
							val onFail = {}
							// Up to Android 10 the file is written by path into DCIM/Camera. Newer
							// systems use a media-store row with a relative path instead.
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
								// A timestamp prefix keeps names from colliding. A file named
								// "clip" copied at millisecond 1000 becomes
								// DCIM/Camera/1000clip.mp4.
								val targetPath =
									"${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absoluteFile.path}/Camera/${System.currentTimeMillis()}${fileName}.mp4"
								// 先使用文件通道方法复制文件
								var inputChannel: FileChannel? = null
								var outputChannel: FileChannel? = null
								try {
									outputChannel = RandomAccessFile(
										targetPath, "rwd"
									).channel
									inputChannel = FileInputStream(filePath).channel
									inputChannel.transferTo(0L, inputChannel.size(), outputChannel)
									onFinish()
								} catch (e: IOException) {
									Logger.log("=====copy:${e.message}")
									onFail()
								} finally {
									try {
										inputChannel?.close()
										outputChannel?.close()
									} catch (e: IOException) {
										e.printStackTrace()
									}
								}
								if (copied) {
									val values = ContentValues().apply {
										put(MediaStore.Images.Media.DISPLAY_NAME, File(targetPath).name)
										put("mime_type", "video/mp4")
										// The absolute path is stored in the DATA column so the
										// row points at the file just written.
										put(MediaStore.MediaColumns.DATA, targetPath)
									}
									val videoUri = contentResolver.insert(
										MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values
									)
									// 通知相册更新
									sendBroadcast(
										Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri)
									)
									MediaScannerConnection.scanFile(
										this@VideoCacheActivity,
										arrayOf(targetPath),
										arrayOf("video/mp4"),
										MediaScanListener(0)
									)
								}
							} else {
								val targetPath = "${Environment.DIRECTORY_DCIM}/Camera"
								val contentValues = ContentValues().apply {
									// 文件名
									put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
									// 类型
									put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
									// 存储的路径
									put(MediaStore.MediaColumns.RELATIVE_PATH, targetPath)
								}
								val resolver = contentResolver
								// The row is inserted before any bytes are written; the stream is
								// then opened on that row's URI.
								val videoUri = resolver.insert(
									MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
								)
								var inputChannel: FileChannel? = null
								var outputChannel: FileChannel? = null
								try {
									outputChannel = (resolver.openOutputStream(
										videoUri!!
									) as FileOutputStream).channel
									val inputFile = File(filePath)
									inputChannel = FileInputStream(inputFile).channel
									inputChannel.transferTo(0L, inputChannel.size(), outputChannel)
									onFinish()
								} catch (e: IOException) {
									e.printStackTrace()
									onFail()
								} catch (e: RuntimeException) {
									// no row was inserted, or its stream has no file channel
									e.printStackTrace()
									// Any failure leaves copied false, so the cached file survives
									// and shows up in the failed list below.
									onFail()
								} finally {
									try {
										inputChannel?.close()
										outputChannel?.close()
									} catch (e: IOException) {
										e.printStackTrace()
									}
								}
								// 通知相册更新
								sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri))
							}

							// The progress dialog gets the 1-based position of the file just
							// handled.
							lifecycleScope.launch(Dispatchers.Main) {
								progressDialog.updateProgress(index + 1, 100)
							}
							// A video that failed to copy stays in the cache and in the list.
							if (copied)
								file.delete()
						}
						// Any selected name whose cache file still exists counts as failed. Each
						// successful copy deleted its source above.
						val failed = adapter.selectList.filter { File(externalCacheDir, "Video/$it").exists() }

						lifecycleScope.launch(Dispatchers.Main) {
							progressDialog.reset()
							if (failed.isEmpty())
								ToastUtils.show("同步完成")
							else ToastUtils.show("同步失败")
							adapter.apply {
								// Failed names leave the selection first, so only successfully
								// copied names are then removed from the list. If 3 are selected
								// and 1 fails, 2 disappear from the list and the failed one
								// remains, unselected.
								selectList.removeAll(failed)
								list.removeAll(selectList)
								selectList.clear()
								notifyDataSetChanged()
							}
							resetSelectionState(true, 0)
							binding.tvSelectHandle.text = "全选"
							binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
								drawableDefault, null, null, null
							)
							// An empty list hides the grid and the select-all control.
							if (adapter.list.size == 0) {
								binding.tvSelectHandle.visibility = View.INVISIBLE
								binding.rvVideo.visibility = View.GONE
							}
							videoCount = adapter.list.size
							binding.tvStartSend.text =
								"开始同步(0/$videoCount)"
						}
					}
				}
			}
		}

		// A missing folder or a null listing both leave the list empty, which hides the grid
		// instead of crashing.
		lifecycleScope.launch(Dispatchers.IO) {
			val list = ArrayList<String>()
			val videoFile = File(externalCacheDir, "Video")
			if (videoFile.exists()) {
				val videos: Array<String>? = videoFile.list()
				if (videos?.isNotEmpty() == true) {
					list.addAll(videos)
				}
			}
			lifecycleScope.launch(Dispatchers.Main) {
				if (list.isNotEmpty()) binding.tvSelectHandle.visibility = View.VISIBLE
				else binding.rvVideo.visibility = View.GONE
				videoCount = list.size
				binding.tvStartSend.text = "开始同步(0/$videoCount)"
				adapter.list.addAll(list)
				adapter.notifyDataSetChanged()
			}
		}
	}

	/**
	 * Shows count against videoCount and clears the select-all state. disableButton decides
	 * whether the start button is also turned off.
	 */
	private fun resetSelectionState(disableButton: Boolean, count: Int) {
		binding.tvStartSend.text = "开始同步($count/$videoCount)"
		allSelected = false
		binding.tvSelectHandle.text = "全选"
		if (disableButton) {
			binding.layoutStartSend.isEnabled = false
		}
		binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
			drawableDefault, null, null, null
		)
	}

	/**
	 * Always enables the start button. selected chooses between the "cancel all" and "select all"
	 * text and icon.
	 */
	private fun updateSelectionState(selected: Boolean, count: Int) {
		binding.tvStartSend.text = "开始同步($count/$videoCount)"
		allSelected = selected
		binding.layoutStartSend.isEnabled = true
		if (selected) {
			binding.tvSelectHandle.text = "取消全选"
			binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
				drawableActive, null, null, null
			)
		} else {
			binding.tvSelectHandle.text = "全选"
			binding.tvSelectHandle.setCompoundDrawablesWithIntrinsicBounds(
				drawableDefault, null, null, null
			)
		}
	}
}
