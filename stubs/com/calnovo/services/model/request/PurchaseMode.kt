// Stand-in for the content API client's purchase modes.
package com.calnovo.services.model.request

enum class PurchaseMode { SINGLE_ISSUE, SUBSCRIPTION }
