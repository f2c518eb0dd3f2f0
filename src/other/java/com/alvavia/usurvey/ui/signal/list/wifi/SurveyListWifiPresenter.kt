package com.alvavia.usurvey.ui.signal.list.wifi
