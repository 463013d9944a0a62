/*
 * Answers a web-bridge call with a short hash derived from this app's package name and its first
 * signing signature. run reads the signatures through PackageManager and passes them to
 * computeHash. The result goes back through resultHandler under the key "status". Any Throwable,
 * including a lookup failure or an empty signature array, is caught and sent under the same key as
 * "Error: " followed by its message.
 */
package com.yandex.passport.internal.sso.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.yandex.passport.ui.webbridge.base.BaseJsMethod
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class SignatureHashMethod(
    args: JSONObject,
    resultHandler: BaseJsMethod.ResultHandler,
    private val context: Context
) : BaseJsMethod(args, resultHandler) {

    override fun getType(): BaseJsMethod.Type = BaseJsMethod.Type.DebugOnlyGetAppVerificationHashForSms.INSTANCE

    override fun run() {
        try {
            val packageName = context.packageName
            val packageManager = context.packageManager

            @SuppressLint("PackageManagerGetSignatures")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // Only the first signature is hashed, and an empty array throws here, which the catch
            // below reports.
            val hash = computeHash(packageName, signatures[0].toCharsString())
            resultHandler.sendStatus("status" to hash)
        } catch (e: Throwable) {
            resultHandler.sendStatus("status" to "Error: ${e.message}")
        }
    }

    @SuppressLint("NewApi")
    private fun computeHash(packageName: String, signature: String): String {
        // The package name and the signature are joined by a single space before hashing, so the
        // exact input string decides the result.
        val value = "$packageName $signature"
        val digest = MessageDigest.getInstance("SHA-256").run {
            update(value.toByteArray(StandardCharsets.UTF_8))
            // The 32-byte SHA-256 digest is cut to its first HASH_SIZE bytes.
            digest().copyOfRange(0, HASH_SIZE)
        }

        val base64Hash = Base64.encodeToString(digest, Base64.NO_WRAP or Base64.NO_PADDING)
        // Nine bytes encode to exactly twelve base64 characters with no padding, and substring(0,
        // 11) drops the last one.
        return base64Hash.substring(0, RESULT_SIZE)
    }

    private companion object {
        const val HASH_SIZE = 9
        const val RESULT_SIZE = 11
    }
}
