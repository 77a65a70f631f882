// Stand-in for the content API client's promotion types of a subscription offer.
package com.calnovo.services.model

enum class PromotionType { FreeTrialOffer, SinglePaymentIntroductoryOffer, RecurrentPaymentIntroductoryOffer }
