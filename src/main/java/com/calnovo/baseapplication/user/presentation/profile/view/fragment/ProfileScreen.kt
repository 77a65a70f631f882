package com.calnovo.baseapplication.user.presentation.profile.view.fragment

/** Screens opened from the Profile tab. */
enum class ProfileScreen { ACCOUNT, PREFERENCES, SUPPORT, ABOUT }

/** Screens opened from the preferences list. */
enum class PreferencesScreen { LIBRARY_STORAGE, DOWNLOAD_OPTIONS, READER, NOTIFICATIONS }

/** Screens opened from the support list. */
enum class ProfileSection { HOW_TO_NAVIGATE }
