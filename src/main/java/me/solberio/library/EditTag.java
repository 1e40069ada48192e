/*
 * A tag editor view. A FlowLayout holds one TextView per tag followed, while editable, by an
 * EditText as its last child, and mTagList keeps the tag strings. Pressing the keyboard's Done key
 * or calling addTag inflates a tag view, places it before the input and appends the text to the
 * list. Deleting takes two steps: a click, or a backspace in the empty input, marks a tag with the
 * delete background, and the next backspace removes it from both the layout and the list.
 * setEditable removes or re-adds the input view, and setTagList rebuilds the tag views from a new
 * list.
 */
package me.solberio.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态可编辑的标签控件
 * 并且可以由用户自定义标签和自定义标签样式
 */
public class EditTag extends FrameLayout implements View.OnClickListener {
    /**
     * FlowLayout View实例
     */
    private FlowLayout mFlowLayout;
    /**
     * 是否是可编辑的状态
     */
    private boolean isEditableStatus = true;
    /**
     * 存放标签的集合
     */
    private List<String> mTagList = new ArrayList<>();
    /**
     * 自定义标签的Layout XML文件
     */
    private int tagViewLayoutRes;
    /**
     * 自定义输入标签的Layout XML文件
     */
    private int inputTagLayoutRes;
    /**
     * 删除模式背景颜色
     */
    private int deleteModeBgRes;
    /**
     * 上一次选择删除的标签
     */
    private TextView lastSelectTagView;
    /**
     * 是否是删除状态
     * 当处于删除状态再按一次删除才能删除标签
     */
    private boolean isDelAction = false;
    /**
     * The input view. It carries a non-null view tag so that onClick can tell it apart from tag
     * views.
     */
    private EditText mEditText;
    /**
     * 默认状态标签的背景
     */
    private Drawable defaultTagBg;

    public EditTag(Context context) {
        this(context, null);
    }

    public EditTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes the XML leaves out fall back to the default tag and input layouts and to
        // colorAccent; the TypedArray must be recycled after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTag);
        tagViewLayoutRes = array.getResourceId(R.styleable.EditTag_tag_layout, R.layout.view_default_tag);
        inputTagLayoutRes = array.getResourceId(R.styleable.EditTag_input_layout, R.layout.view_default_input_tag);
        deleteModeBgRes = array.getResourceId(R.styleable.EditTag_delete_mode_bg, R.color.colorAccent);
        array.recycle();
        setupView();
    }

    private void setupView() {
        // The FlowLayout is built in code, sized wrap_content, and holds every tag view and the
        // input.
        mFlowLayout = new FlowLayout(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);
        addView(mFlowLayout);
        addInputTagView();
    }

    /**
     * 添加用于输入标签的View
     */
    private void addInputTagView() {
        mEditText = createInputTag(mFlowLayout);
        //设置tag,判断是非入内容View
        mEditText.setTag(new Object());
        // Clicks on the input reach onClick's else branch, which clears any marked tag.
        mEditText.setOnClickListener(this);
        setupListener();
        mFlowLayout.addView(mEditText);
        isEditableStatus = true;
    }

    /**
     * 设置Listener监听
     * <ul>
     * <li>回车键监听</li>
     * <li>删除键监听</li>
     * </ul>
     */
    private void setupListener() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是软键盘回车
                boolean isConfirmed = actionId == EditorInfo.IME_ACTION_DONE;
                if (isConfirmed) {
                    String tag = mEditText.getText().toString();
                    if (TextUtils.isEmpty(tag)) {//判断是否是空字符串
                        return false;
                    }
                    TextView tagView = createTag(mFlowLayout, tag);
                    //获取默认状态下TextView的背景
                    if (defaultTagBg == null) {
                        defaultTagBg = tagView.getBackground();
                    }
                    tagView.setOnClickListener(EditTag.this);
                    // Inserting at childCount - 1 keeps the input last. For example, with children
                    // tag, tag, input the count is 3, the new tag goes to index 2 and the input
                    // moves to 3.
                    mFlowLayout.addView(tagView, mFlowLayout.getChildCount() - 1);
                    //将字符串加入到集合
                    mTagList.add(tag);
                    mEditText.getText().clear();
                    // Runs onClick with the input view, which clears any marked tag.
                    mEditText.performClick();
                    isDelAction = false;
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean isDeleted = false;
                //判断是否是删除键
                boolean isDelEvent = keyCode == KeyEvent.KEYCODE_DEL;
                // Only ACTION_DOWN is handled, so one key press is not processed twice.
                if (isDelEvent && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = mEditText.getText().toString();
                    // With text in the field, backspace just edits that text.
                    if (TextUtils.isEmpty(content)) {
                        int childCount = mFlowLayout.getChildCount();
                        //判断是否处于删除状态
                        if (lastSelectTagView == null && childCount > 1) {//判断是否有标签
                            if (isDelAction) {
                                // Tags occupy children 0 to n-1, so the view index equals the list
                                // index. With 3 children, index 1 is the second tag.
                                mFlowLayout.removeViewAt(childCount - 2);
                                mTagList.remove(childCount - 2);
                                isDeleted = true;
                            } else {
                                // Marks the last tag. Because lastSelectTagView is now set, the
                                // next backspace goes through removeSelectedTag.
                                TextView tagView = (TextView) mFlowLayout.getChildAt(childCount - 2);
                                tagView.setBackgroundDrawable(getDrawableByResId(deleteModeBgRes));
                                lastSelectTagView = tagView;
                                isDelAction = true;
                            }
                        } else if (lastSelectTagView != null) {
                            removeSelectedTag();
                        }
                    }
                }
                // Returns true only when a tag was removed in the branch above; otherwise the key
                // event is left unconsumed.
                return isDeleted;
            }
        });
    }

    /**
     * 移除已选中删除的标签View,同时删除已存放在集合中的总标签
     */
    private void removeSelectedTag() {
        mFlowLayout.removeView(lastSelectTagView);
        int size = mTagList.size();
        String tag = lastSelectTagView.getText().toString();
        // Removes the first list entry with the same text; with duplicate tags, this may not be
        // the entry at the removed view's own position.
        for (int i = 0; i < size; i++) {
            if (tag.equals(mTagList.get(i))) {
                mTagList.remove(i);
                break;
            }
        }
        // The view is already gone, so only the selection state is reset.
        lastSelectTagView = null;
        isDelAction = false;
    }

    /**
     * 创建一个标签View对象
     *
     * @param parent 父布局
     * @param tag    标签内容
     * @return TextView标签View实例
     */
    private TextView createTag(ViewGroup parent, String tag) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tagView = (TextView) inflater.inflate(tagViewLayoutRes, parent, false);
        tagView.setText(tag);
        return tagView;
    }

    /**
     * 创建输入文字的View实例
     *
     * @param parent 父窗口
     * @return EditText相关实例
     */
    private EditText createInputTag(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Also assigns mEditText as a side effect.
        mEditText = (EditText) inflater.inflate(inputTagLayoutRes, parent, false);
        return mEditText;
    }

    /**
     * 根据集合中已有的标签生成对应的标签View
     * 并设置点击事件的Listening
     */
    private void addTagView() {
        int size = mTagList.size();
        for (int i = 0; i < size; i++) {
            TextView tagView = createTag(mFlowLayout, mTagList.get(i));
            //获取默认状态下TextView的背景
            if (defaultTagBg == null) {
                defaultTagBg = tagView.getBackground();
            }
            tagView.setOnClickListener(this);
            //判断如果是可编辑的状态则加到指定位置
            if (isEditableStatus) {
                mFlowLayout.addView(tagView, mFlowLayout.getChildCount() - 1);
            } else {
                mFlowLayout.addView(tagView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only tag views have a null view tag. While editable, clicking an unmarked tag marks it,
        // clicking the marked tag unmarks it, and clicking another tag moves the mark.
        if (view.getTag() == null && isEditableStatus) {
            if (lastSelectTagView == null) {
                lastSelectTagView = (TextView) view;
                view.setBackgroundDrawable(getDrawableByResId(deleteModeBgRes));
            } else if (lastSelectTagView.equals(view)) {
                lastSelectTagView.setBackgroundDrawable(defaultTagBg);
                lastSelectTagView = null;
                isDelAction = false;
            } else {
                lastSelectTagView.setBackgroundDrawable(defaultTagBg);
                lastSelectTagView = (TextView) view;
                view.setBackgroundDrawable(getDrawableByResId(deleteModeBgRes));
            }
        } else {
            // Clicks on the input, or any click while not editable, clear the mark.
            if (lastSelectTagView != null) {
                lastSelectTagView.setBackgroundDrawable(defaultTagBg);
                lastSelectTagView = null;
                isDelAction = false;
            }
        }
    }

    private Drawable getDrawableByResId(int res) {
        // getDrawable also turns a color resource, such as the colorAccent default, into a
        // drawable.
        return getContext().getResources().getDrawable(res);
    }

    /**
     * 设置是否可编辑状态
     *
     * @param isEditable true为可编辑状态
     */
    public void setEditable(boolean isEditable) {
        if (isEditable) {
            // Re-adds the input at the end only when switching back from the non-editable state.
            if (!isEditableStatus) {
                mFlowLayout.addView(mEditText);
            }
        } else {
            int childCount = mFlowLayout.getChildCount();
            if (isEditableStatus && childCount > 0) {
                // The last child is the input. The marked tag and the input text are reset only
                // when a tag was marked.
                mFlowLayout.removeViewAt(childCount - 1);
                if (lastSelectTagView != null) {
                    lastSelectTagView.setBackgroundDrawable(defaultTagBg);
                    lastSelectTagView = null;
                    isDelAction = false;
                    mEditText.getText().clear();
                }
            }
        }
        isEditableStatus = isEditable;
    }

    /**
     * 获取集合当中的所有标签
     *
     * @return 返回存放所有标签的List集合
     */
    public List<String> getTagList() {
        // Returns the live list, not a copy, so changes made by callers do not update the views.
        return mTagList;
    }

    /**
     * 动态添加指定的字符串
     *
     * @param tag 字符串
     * @return 是否添加成功 ，成功则添加,反之不添加; true ：添加成功
     */
    public boolean addTag(String tag) {
        // TextUtils.isEmpty rejects both null and empty strings.
        if (TextUtils.isEmpty(tag)) {//判断字符串是否为空串
            return false;
        }
        TextView tagView = createTag(mFlowLayout, tag);
        //获取默认状态下TextView的背景
        if (defaultTagBg == null) {
            defaultTagBg = tagView.getBackground();
        }
        tagView.setOnClickListener(this);
        // Goes before the input while editable, otherwise at the end.
        mFlowLayout.addView(tagView, isEditableStatus ? mFlowLayout.getChildCount() - 1 : mFlowLayout.getChildCount());
        //将字符串加入到集合
        mTagList.add(tag);
        // Like the Done key, this clears whatever the user has typed and any marked tag.
        mEditText.getText().clear();
        mEditText.performClick();
        isDelAction = false;
        return true;
    }

    /**
     * 设置List集合中的标签
     * Replaces the tags shown, and any selection, with a copy of tagList, which may be fixed-size.
     *
     * @param tagList 需要设置的标签集合
     */
    public void setTagList(List<String> tagList) {
        // Removes the first mTagList.size() children, which are the tag views, and leaves the
        // input in place.
        mFlowLayout.removeViews(0, mTagList.size());
        lastSelectTagView = null;
        isDelAction = false;
        mTagList = new ArrayList<>(tagList);
        addTagView();
    }
}
