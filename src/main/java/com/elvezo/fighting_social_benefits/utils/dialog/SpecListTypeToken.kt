/*
 * Captures the generic List<String> type so that Gson can deserialize spec value arrays.
 */
package com.elvezo.fighting_social_benefits.utils.dialog

import com.google.gson.reflect.TypeToken

class SpecListTypeToken : TypeToken<List<String>>()
