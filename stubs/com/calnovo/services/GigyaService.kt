// Stand-in for the Gigya sign-in service (no host is reached): accounts are kept in memory.
package com.calnovo.services

import android.content.Context
import com.calnovo.services.model.exception.GigyaException
import java.io.IOException
import java.util.UUID

data class GigyaAccount(
    val uid: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val optOutMarketing: Boolean
)

/** Every call throws [IOException] while [connectivity] answers false. E-mails match case-insensitively. */
class GigyaService(var connectivity: () -> Boolean) {

    constructor(context: Context) : this(deviceConnectivity(context))

    private class Entry(val account: GigyaAccount, val password: String)

    private val accounts = mutableMapOf<String, Entry>()

    /** The signed-in account, if any. */
    var currentAccount: GigyaAccount? = null
        private set

    private fun online() {
        if (!connectivity()) throw IOException("No network connection")
    }

    /**
     * Creates the account and signs it in.
     * @throws GigyaException 400009 / item 400003 when the e-mail is taken, 400009 / 400006 for an
     * empty e-mail or password
     */
    @Synchronized
    fun register(email: String, password: String, firstName: String?, lastName: String?, optOutMarketing: Boolean): GigyaAccount {
        online()
        val key = email.trim().lowercase()
        if (key.isEmpty() || password.isEmpty()) throw GigyaException(VALIDATION_ERROR, INVALID_VALUE, "$INVALID_VALUE", "Invalid parameter value")
        if (key in accounts) throw GigyaException(VALIDATION_ERROR, IDENTIFIER_EXISTS, "$IDENTIFIER_EXISTS", "Email already exists")
        val account = GigyaAccount(UUID.randomUUID().toString(), email.trim(), firstName, lastName, optOutMarketing)
        accounts[key] = Entry(account, password)
        currentAccount = account
        return account
    }

    /** @throws GigyaException 403042 for an unknown e-mail or a wrong password */
    @Synchronized
    fun login(email: String, password: String): GigyaAccount {
        online()
        val entry = accounts[email.trim().lowercase()]
        if (entry == null || entry.password != password) {
            throw GigyaException(INVALID_LOGIN, null, "$INVALID_LOGIN", "Invalid login or password")
        }
        currentAccount = entry.account
        return entry.account
    }

    private val resetMails = mutableListOf<String>()

    /** The addresses a reset e-mail went to, oldest first. */
    val sentResetMails: List<String> @Synchronized get() = resetMails.toList()

    /**
     * Sends the reset e-mail to the account's address.
     * @throws GigyaException 403047 when no account has that e-mail
     */
    @Synchronized
    fun resetPassword(email: String) {
        online()
        val entry = accounts[email.trim().lowercase()]
            ?: throw GigyaException(UNKNOWN_LOGIN, null, "$UNKNOWN_LOGIN", "Login identifier does not exist")
        resetMails += entry.account.email
    }

    companion object {
        const val VALIDATION_ERROR = 400009
        const val IDENTIFIER_EXISTS = 400003
        const val INVALID_VALUE = 400006
        const val INVALID_LOGIN = 403042
        const val UNKNOWN_LOGIN = 403047
    }
}
