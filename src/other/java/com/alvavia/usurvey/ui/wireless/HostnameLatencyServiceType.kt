package com.alvavia.usurvey.ui.wireless
