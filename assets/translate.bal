# translate: name type left top width height [parent], in dip; -1 fills the parent
panel1 Panel 0 0 280 130
lbldev Label 10 10 260 60 panel1
txtdev EditText 10 75 260 50 panel1
