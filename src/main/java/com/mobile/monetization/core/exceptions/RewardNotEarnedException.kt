package com.mobile.monetization.core.exceptions

/**
 * A rewarded ad was shown and closed without the reward being earned; the show callback gets it
 * as its failure.
 */
class RewardNotEarnedException(message: String) : Exception(message)
