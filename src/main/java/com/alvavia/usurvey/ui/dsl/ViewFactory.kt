package com.alvavia.usurvey.ui.dsl

// init: Self.() -> () // changes all receiver to Self
// initView: (Self) -> () // changes only initial layout, added children stays the same
