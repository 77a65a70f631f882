package com.calnovo.baseapplication.issue.domain

import ff.SharingRepository
import javax.inject.Inject

/** Gives the reader set-up the app's sharing. */
class SharingRepositoryInteractor @Inject constructor(val sharingRepository: SharingRepository)
